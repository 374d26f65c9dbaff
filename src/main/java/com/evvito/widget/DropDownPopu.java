/*
 * The drop-down popup type of the per-coin alert screen, which keeps a field of it for a list
 * that opens under a control. It is a PopupWindow and adds nothing to it.
 */
package com.evvito.widget;

import android.widget.PopupWindow;

public class DropDownPopu extends PopupWindow {
}
