package effects;

/**
 * The view animations the screens play: fades, and slides in from or out to the bottom.
 */
public enum Effect {
    FadeIn, FadeOut, SlideInUp, SlideOutDown
}
