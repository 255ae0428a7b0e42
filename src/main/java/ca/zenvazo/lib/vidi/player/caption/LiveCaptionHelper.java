/*
 * Finds the text renderer in an ExoPlayer DefaultTrackSelector's mapped track info and turns
 * captions on or off for it by rewriting the selector's parameters. updateMetrics must run first,
 * once tracks are mapped. It records the text renderer index, its track groups, the current
 * disabled flag and override, and one playable track. enableCaptions then reuses that state, so
 * before a successful updateMetrics it does nothing.
 */
package ca.zenvazo.lib.vidi.player.caption;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * utility helper class for captions/subtitles for the Live streams.
 */
public class LiveCaptionHelper {

    private TrackGroupArray trackGroups;
    private boolean isDisabled;
    private final DefaultTrackSelector selector;
    private DefaultTrackSelector.SelectionOverride override;
    private boolean isInitialized = false;

    private int textIndex = C.INDEX_UNSET;
    private Pair<Integer, Integer> trackPair = null;

    public LiveCaptionHelper( DefaultTrackSelector selector ) {
        this.selector = selector;
    }

    /**
     * this updates the metrics for captions by iterating through the track groups.
     */
    public void updateMetrics( Player player, boolean enableDefault ) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
        if ( mappedTrackInfo == null ) return;

        // Once a text renderer has been found, later calls stop here, so the scan and the default
        // enabling below happen at most once, on the first call that finds one.
        if ( textIndex != C.INDEX_UNSET ) return; //already set

        for ( int i = 0; i < mappedTrackInfo.getRendererCount(); i++ ) {

            // Assigned on every pass; after the break it holds the text renderer's groups, and if
            // no text renderer exists it is set to null below.
            trackGroups = mappedTrackInfo.getTrackGroups( i );
            if ( trackGroups.length != 0 ) {

                switch ( mappedTrackInfo.getRendererType( i ) ) {
                    case C.TRACK_TYPE_TEXT:
                        textIndex = i;
                        break;
                }

                if ( textIndex != C.INDEX_UNSET ) break; //we have done
            }
        }

        if ( textIndex == C.INDEX_UNSET ) {
            trackGroups = null;
            return;
        }

        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        isDisabled = parameters.getRendererDisabled( textIndex );
        override = parameters.getSelectionOverride( textIndex, trackGroups );

        // Keeps the last handled track, not the first: with two handled tracks in group 0 and one
        // in group 1, the pair ends as (1, 0).
        for ( int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++ ) {

            TrackGroup group = trackGroups.get( groupIndex );

            for ( int trackIndex = 0; trackIndex < group.length; trackIndex++ ) {

                if ( mappedTrackInfo.getTrackSupport( textIndex, groupIndex, trackIndex ) == RendererCapabilities.FORMAT_HANDLED ) {

                    trackPair = Pair.create( groupIndex, trackIndex );
                }
            }
        }

        if ( !isInitialized && enableDefault ) {
            isInitialized = true;
            enableCaptions( true );
        }
    }

    /**
     * this will configure the captions/subtitles to work.
     *
     * @param enableSubs true for show subtitles, false to hide.
     */
    public void enableCaptions( boolean enableSubs ) {

        if ( trackGroups == null || trackGroups.isEmpty() ) return;

        // With enableSubs true but no handled track, the disabled flag and override read from the
        // selector in updateMetrics are applied again unchanged.
        if ( !enableSubs ) {

            isDisabled = true;
            override = null;
        }
        else if ( trackPair != null ) {

            isDisabled = false;
            override = new DefaultTrackSelector.SelectionOverride( trackPair.first, trackPair.second );
        }

        DefaultTrackSelector.ParametersBuilder builder = selector.buildUponParameters();

        builder.setRendererDisabled( textIndex, isDisabled );
        if ( override != null ) {
            builder.setSelectionOverride( textIndex, trackGroups, override );
        }
        else {

            builder.clearSelectionOverrides( textIndex );
        }

        // Track selection does not change until the built parameters are set back on the selector.
        selector.setParameters( builder );
    }
}
