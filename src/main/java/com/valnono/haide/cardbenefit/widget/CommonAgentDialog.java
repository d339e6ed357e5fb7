/*
 * Empty Dialog subclass whose protected constructor limits creation to subclasses and this
 * package.
 */
package com.valnono.haide.cardbenefit.widget;

import android.app.Dialog;
import android.content.Context;

public class CommonAgentDialog extends Dialog {
    protected CommonAgentDialog(Context context) {
        super(context);
    }
}
