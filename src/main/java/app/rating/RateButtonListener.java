/*
 * Callback given an int that identifies the pressed rate-prompt button.
 */
package app.rating;

public interface RateButtonListener {

    void onButtonSelected(int buttonPressedRes);
}
