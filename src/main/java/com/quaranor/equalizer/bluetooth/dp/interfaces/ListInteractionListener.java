/*
 * Callbacks a device list screen implements. Clicks carry the device, and the loading calls
 * bracket a search, ending with whether anything was found.
 */
package com.quaranor.equalizer.bluetooth.dp.interfaces;

/**
 * What a device list screen hears from its adapter and from the Bluetooth controller.
 */
public interface ListInteractionListener<T> {
    void onItemClick(T item, int position);

    void onFindButtonClicked(T item);

    void onConnectItemCLick(T item);

    void startLoading();

    void endLoading(boolean isEmpty);

    void endLoadingWithDialog(boolean isEmpty, T item);
}
