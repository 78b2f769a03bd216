/*
 * Reports a clicked row to its owner by position alone.
 */
package com.quaranor.equalizer.bluetooth.dp.interfaces;

public interface ItemClickListner {
    void onClick(int position);
}
