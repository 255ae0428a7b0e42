package ca.zenvazo.jasper.player

/**
 * The playback engine as the overlays and their view models see it: its state and properties, the
 * person's settings, the sign-in and subscription navigation it asks for, and its controls.
 */
interface KorePlayerEngine :
    KorePlayerProperties,
    KorePlayerSettings,
    KorePlayerAuthentication,
    JasperPlayerControls
