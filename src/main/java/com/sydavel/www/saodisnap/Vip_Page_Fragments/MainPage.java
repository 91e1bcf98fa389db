package com.sydavel.www.saodisnap.Vip_Page_Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydavel.www.saodisnap.R;

/**
 * First page of the membership screen: introduces the three offers that the buttons choose.
 */
public class MainPage extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_page, container, false);
    }
}
