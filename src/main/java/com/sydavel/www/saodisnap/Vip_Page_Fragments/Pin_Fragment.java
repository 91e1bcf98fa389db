/*
 * Inflates the pin layout, and a tap on its pay text opens a Snap_Verify_Dialog with status 2. An
 * account that is then found is passed to Vip_Membership.pin_account.
 */
package com.sydavel.www.saodisnap.Vip_Page_Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Dialog.Snap_Verify_Dialog;
import com.sydavel.www.saodisnap.R;

public class Pin_Fragment extends Fragment {


    TextView pay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pin_fragment,container,false);
        pay = (TextView) view.findViewById(R.id.pay_pin);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() becomes the dialog's context and must be a Vip_Membership, because
                // the dialog casts it to that type on success.
                Snap_Verify_Dialog dialog = new Snap_Verify_Dialog(getActivity(),2);
                dialog.show();
            }
        });
        return view ;
    }
}
