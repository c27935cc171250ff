/*
 * Holds one int constant, assigned in the static initializer rather than inline.
 */
package c.b.a;

public final class g {
    public static final int ayp_youtube_player;

    static {
        ayp_youtube_player = 2131755008;
    }
}
