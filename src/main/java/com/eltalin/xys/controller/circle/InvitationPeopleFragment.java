/*
 * Lists the users the current user has invited, in an ExpandableListView. Creating the view builds
 * an adapter over the shared people list, then asks invitationModel for page 0 with a limit of
 * FETCH_LIMIT. The callback replaces the contents of people with the returned message list and
 * posts MSG_REFRESH. The handler then tells the adapter to redraw. The list is changed in place,
 * so the adapter keeps its reference to the same object.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.InvitationPeopleAdapter;
import com.eltalin.xys.controller.base.BaseFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.InvitationPeropleResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

/**
 * 我邀请的用户
 *
 */
public class InvitationPeopleFragment extends BaseFragment {

    private ExpandableListView expandableList;
    /**
     * Never changed, so only page 0 is ever requested.
     */
    private int pageIndex = 0;
    /**
     * With a single request at page 0, at most 10000 invited people are loaded.
     */
    private static final int FETCH_LIMIT = 10000;
    private VoicerRequest invitationModel = new VoicerRequest(new InvitationPeopleCallback());
    private List<InvitationPeropleResult.InvitationPerson> people = new ArrayList<>();
    public InvitationPeopleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_invitation_people_layout, container, false);
        initViews(view);
        // Loading comes after initViews, so the adapter exists before any refresh message can
        // reach the handler.
        loadPeople();
        return view;
    }

    private void initViews(View view) {
        expandableList = (ExpandableListView) view.findViewById(R.id.invitation_ealv);
        // Passing null removes the default expand and collapse indicator from group rows.
        expandableList.setGroupIndicator(null);
        adapter = new InvitationPeopleAdapter(getActivity(), people);
        expandableList.setAdapter(adapter);
    }

    private void loadPeople() {// 加载邀请人列表
        invitationModel.invitationPeople(FETCH_LIMIT, pageIndex);
    }

    class InvitationPeopleCallback extends CallInvitationResultAdapter {
        @Override
        public void requestInvitationPeopleResult(InvitationPeropleResult result) {
            super.requestInvitationPeopleResult(result);
            // The log runs before the null check; string concatenation prints a null result as
            // "null" instead of failing.
            LogUtil.e("邀请的人="+result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<InvitationPeropleResult.InvitationPerson> message = result.getMessage();
                    // A null message list would throw here; earlier entries are cleared first, so a
                    // reload replaces them instead of adding them again.
                    people.clear();
                    people.addAll(message);
                    messageHandler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    private static final int MSG_REFRESH = 1;
    private WeakHandler<InvitationPeopleFragment> messageHandler = new InvitationPeopleHandler(this);

    /**
     * Static, so it holds no implicit fragment reference; the fragment arrives as the parent
     * argument of dispatchMessage.
     */
    static class InvitationPeopleHandler extends WeakHandler<InvitationPeopleFragment> {
        public InvitationPeopleHandler(InvitationPeopleFragment fragment) {
            super(fragment);
        }
        @Override
        protected void dispatchMessage(InvitationPeopleFragment parent, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The adapter was built over people, so this redraw shows the entries the
                    // callback just put in.
                    parent.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
