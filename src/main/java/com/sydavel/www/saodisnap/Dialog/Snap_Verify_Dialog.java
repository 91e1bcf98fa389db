/*
 * Shows a dialog where the user types an account name, checks it with Verify_Snap_Account_Task,
 * and on a "found" reply passes the name to one of three Vip_Membership methods chosen by the
 * status given at construction. The click listener first validates the field. It then saves the
 * text in snap_acc and starts the task with this dialog as its delegate. processFinish later reads
 * snap_acc and status, so both must be set before the reply arrives.
 */
package com.sydavel.www.saodisnap.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Verify_Snap_Account_Task;
import com.sydavel.www.saodisnap.R;
import com.sydavel.www.saodisnap.Vip_Membership;

public class Snap_Verify_Dialog extends Dialog implements AsyncResponse {

    Context c;
    EditText snap;
    TextView verify_snap;
    ProgressBar pro;
    String snap_acc;
    int status;
    /**
     * context must be a Vip_Membership because processFinish casts it, and s chooses which action
     * runs on success.
     */
    public Snap_Verify_Dialog(@NonNull final Context context , int s) {
        super(context);

        setContentView(R.layout.snap_verify_dialog);
        this.status = s;
        c = context ;
        snap = (EditText) findViewById(R.id.snap_verify);
        verify_snap = (TextView) findViewById(R.id.verify_snap);
        pro =(ProgressBar) findViewById(R.id.load);
        verify_snap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()){
                    // Saved here so processFinish uses the exact text that was checked, even if
                    // the field is edited while the task is running.
                    snap_acc = snap.getText().toString();
                    Verify_Snap_Account_Task asyncTask = new Verify_Snap_Account_Task(context);
                    asyncTask.delegate = Snap_Verify_Dialog.this;
                    asyncTask.execute(snap_acc);
                    pro.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private boolean validateForm() {
        boolean valid = true;
        String mSnap  = snap.getText().toString();
        // Only an empty field fails, so text made only of spaces counts as filled in.
        if (TextUtils.isEmpty(mSnap)) {
            snap.setError("مطلوب");
            valid = false;
        } else {
            snap.setError(null);
        }
        return valid;

    }

    @Override
    public void processFinish(String output) {
        pro.setVisibility(View.GONE);
        if (output.equals("found")) {
            // status: 1 = verification sign, 2 = pin account, 3 = VIP list
            switch (status){
                case 1:
                    ((Vip_Membership) c).verfication_sign(snap_acc);
                    break;
                case 2:
                    ((Vip_Membership) c).pin_account(snap_acc);
                    break;
                case 3:
                    ((Vip_Membership) c).add_to_vip(snap_acc);
                    break;
            }


            // A status other than 1, 2 or 3 still dismisses the dialog without calling
            // Vip_Membership. On any reply other than "found", the dialog stays open so the user
            // can try again.
            dismiss();
        }else
            Toast.makeText(getContext(), "هذا السناب غير موجود", Toast.LENGTH_SHORT).show();


    }
}
