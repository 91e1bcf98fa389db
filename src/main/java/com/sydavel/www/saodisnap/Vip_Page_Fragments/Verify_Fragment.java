/*
 * Shows one of three paid options chosen by the "index" argument, filling in its icon, title,
 * description, image and price. Tapping the pay text opens a Snap_Verify_Dialog that uses the same
 * index as its status. onCreateView finds the views before it calls change_data, which needs them,
 * and change_data also stores the index that the pay listener reads.
 */
package com.sydavel.www.saodisnap.Vip_Page_Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Dialog.Snap_Verify_Dialog;
import com.sydavel.www.saodisnap.R;

public class Verify_Fragment extends Fragment {

    ImageView pay_icon , pay_img ;
    TextView pay_title , pay_desc , pay_price ;
    TextView pay;
    int index ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.verify_fragment,container,false);
        pay_icon = (ImageView) view.findViewById(R.id.pay_icon);
        pay_title = (TextView) view.findViewById(R.id.pay_title);
        pay_desc = (TextView) view.findViewById(R.id.pay_desc);
        pay_price = (TextView) view.findViewById(R.id.pay_price);
        pay_img = (ImageView) view.findViewById(R.id.pay_img);
        // getArguments() must not be null. A missing "index" key gives 0, which matches no case,
        // so the views keep their layout content and the dialog's success step calls nothing.
        index = getArguments().getInt("index",0);
        change_data(index);
        pay = (TextView) view.findViewById(R.id.pay_verify);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is read when the user taps, so a later change_data call changes which
                // action the dialog performs.
                Snap_Verify_Dialog dialog = new Snap_Verify_Dialog(getActivity(),index);
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Uses the same numbers as the dialog's status: 1, 2 and 3 each set an icon, title,
     * description, image and price, and any other value only updates index. It fails if called
     * before onCreateView, because the view fields are still null.
     */
    public void change_data (int i){
        index =i ;
        switch (i){
            case 1:
                pay_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.verify2));
                pay_title.setText("علامة التوثيق");
                pay_desc.setText(R.string.verify_text);
                pay_img.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.verify_img));
                pay_price.setText("10 ريال");
                break;
            case 2:
                pay_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.pin));
                pay_title.setText("تثبيت الحساب");
                pay_desc.setText(R.string.pin_text);
                pay_img.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.pin_acct));
                pay_price.setText("30 ريال");
                break;
            case 3:
                pay_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.vip_icon));
                pay_title.setText("قائمة المميزين");
                pay_desc.setText(R.string.vip_text);
                pay_img.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.verify_img));
                pay_price.setText("50 ريال");
                break;

        }
    }
}
