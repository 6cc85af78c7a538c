/*
 * Shows the share tab: a title, a note and one invite button. Each tap reads the stored UID at
 * that moment. A non-empty UID opens the invitation screen, and a null or empty one opens the
 * bind/login screen.
 */
package com.belvabex.lezhuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.tasks.YaoQingHaoYouActivity;
import com.belvabex.lezhuan.utils.SafePreference;

/**
 * Share tab (tab 1): a short note and an "invite friends" button that opens the invitation
 * screen, or the login screen when no user is signed in.
 */
public class ShareFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No ButterKnife here: views are found by id in onViewCreated, so onDestroyView has
        // nothing to unbind.
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.common_title)).setText("分享");
        ((TextView) view.findViewById(R.id.tv_share_tip)).setText("邀请好友一起做任务赚钱。");
        TextView invite = (TextView) view.findViewById(R.id.tv_share_invite);
        invite.setText("邀请好友");
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than at setup, so a login done after the tab was created
                // takes effect on the next tap.
                String uid = SafePreference.getStr(getActivity(), "UID");
                // Null and "" both count as signed out.
                if (uid != null && !uid.equals("")) {
                    startActivity(new Intent(getActivity(), YaoQingHaoYouActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BindmobileActivity.class));
                }
            }
        });
    }
}
