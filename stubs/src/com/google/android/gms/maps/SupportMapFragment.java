// Stand-in for Google Maps' SupportMapFragment (Play services are not served here): a fragment
// whose view is the stand-in GoogleMap's view; getMapAsync's callbacks run from the main looper
// once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(requireContext());
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /**
     * No main-thread check is made here, whereas Play services requires getMapAsync to be called
     * from the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        handler.post(() -> {
            GoogleMap ready = map;
            if (ready == null) {
                return;
            }
            List<OnMapReadyCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            for (OnMapReadyCallback callback : waiting) {
                callback.onMapReady(ready);
            }
        });
    }
}
