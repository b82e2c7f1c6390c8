/*
 * Shows USB storage, network and Wi-Fi state as three checked or unchecked indicator buttons.
 * onAttach fetches the connectivity and Wi-Fi system services, and onCreateView binds the three
 * indicators. onActivityCreated runs after both and takes the first readings. handleNetworkChange
 * and handleUsbChange are public so the host can call them again on a state change. Both need the
 * services and views already set, so they must not be called before onActivityCreated.
 */
package com.example.m8launcher;

import android.app.Activity;
import android.app.Fragment;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public class ConnectivityFragment extends Fragment {

    private ConnectivityManager mConnManager;
    private WifiManager mWiFiManager;

    private CompoundButton mUsbIndicator;
    private CompoundButton mNetworkIndicator;
    private CompoundButton mWifiIndicator;

    public ConnectivityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connectivity, container, false);

        mUsbIndicator = (CompoundButton) view.findViewById(R.id.usb);
        mNetworkIndicator = (CompoundButton) view.findViewById(R.id.network);
        mWifiIndicator = (CompoundButton) view.findViewById(R.id.wifi);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("ConnectivityFragment", "onAttach");
        mConnManager = (ConnectivityManager) activity
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        mWiFiManager = (WifiManager) activity.getSystemService(Activity.WIFI_SERVICE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("ConnectivityFragment", "onActivityCreated");
        // Safe to call here only because onAttach and onCreateView have already set the managers
        // and indicator views that the handlers dereference.
        handleNetworkChange();
        // USB storage may not be mounted yet when the fragment starts. A failed first check is
        // therefore retried exactly once, 2000 ms later, on a Handler bound to the current thread.
        // A second failure leaves the indicator off.
        if (!handleUsbChange(true)) {
            Log.d("ConnectivityFragment", "do not detect usb device, detect it again after 2 seconds");
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Log.d("ConnectivityFragment", "detect usb again");
                    handleUsbChange(true);
                }
            }, 2000);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("ConnectivityFragment", "onDetach");
    }

    /**
     * With attach false, the indicator is cleared without looking at storage. With true, it
     * follows FileUtils.usbStorageExists. The return value tells whether the indicator ended up
     * on.
     */
    public boolean handleUsbChange(boolean attach) {
        Log.d("ConnectivityFragment", "handleUsbChange");
        if (attach && FileUtils.usbStorageExists()){
            switchIndicator(mUsbIndicator, true);
            return true;
        }else{
            switchIndicator(mUsbIndicator, false);
            return false;
        }
    }

    /**
     * The network indicator is first set from the active network. It is then forced off whenever
     * Wi-Fi is enabled and connected, so the two indicators are never on together. For example, a
     * connected Wi-Fi link gives Wi-Fi on and network off. A wired link with Wi-Fi disabled gives
     * network on.
     */
    public void handleNetworkChange() {
        Log.d("ConnectivityFragment", "handleNetworkChange");
        NetworkInfo networkInfo = mConnManager.getActiveNetworkInfo();
        NetworkInfo wifiNetworkInfo = mConnManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        switchIndicator(mNetworkIndicator, networkInfo != null
                && networkInfo.isAvailable() && networkInfo.isConnected());
        switchIndicator(mWifiIndicator,
                mWiFiManager.isWifiEnabled() && wifiNetworkInfo.isConnected());

        if (mWiFiManager.isWifiEnabled()
                && wifiNetworkInfo.isConnected()) {
            switchIndicator(mNetworkIndicator, false);
        }
    }

    private void switchIndicator(CompoundButton indicator, boolean on) {
        indicator.setChecked(on);
    }

}
