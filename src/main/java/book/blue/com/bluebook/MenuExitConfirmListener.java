/*
 * Adds no behaviour; a click finishes MainActivity exactly as ExitConfirmListener does.
 */
package book.blue.com.bluebook;

/**
 * "Yes" of the exit confirmation opened from the menu; it does what the back button's does.
 */
class MenuExitConfirmListener extends ExitConfirmListener {
    MenuExitConfirmListener(MainActivity mainActivity) { super(mainActivity); }
}
