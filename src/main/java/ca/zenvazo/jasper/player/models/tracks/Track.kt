package ca.zenvazo.jasper.player.models.tracks

/** Any track the player lists: video, audio, text or an extra audio track. */
public interface Track
