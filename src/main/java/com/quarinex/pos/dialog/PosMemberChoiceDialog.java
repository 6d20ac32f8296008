/*
 * Shows a list of members handed in through the arguments and lets the user pick one. Tapping a
 * row passes that member's fuid to the ChoiceListener and dismisses the dialog. The cancel button
 * dismisses it without a choice. The list is restored from the serialized arguments in onCreate,
 * while the listener and context are only set by newInstance. MemberAdapter and ChoiceViewHolder
 * are inner classes, so they read the dialog's members and listener directly.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.model.MemberLoginInfoByName;

import java.util.ArrayList;

public class PosMemberChoiceDialog extends BaseDialogFragment {

    public TextView cancelButton;
    public RecyclerView recyclerView;
    public MemberAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Starts as an empty list so getItemCount has a list to count even when no arguments are
     * present.
     */
    public ArrayList<MemberLoginInfoByName> members = new ArrayList<>();
    public ChoiceListener listener;
    public Context context;

    public static PosMemberChoiceDialog newInstance(Context context, ArrayList<MemberLoginInfoByName> memberLoginInfoByNames, ChoiceListener listener) {
        PosMemberChoiceDialog dialog = new PosMemberChoiceDialog();
        Bundle args = new Bundle();
        // The list is stored as Serializable, so its elements must be serializable for the Bundle
        // to hold it.
        args.putSerializable("list", memberLoginInfoByNames);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.context = context;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle args = getArguments();
        if (args != null) {
            // Replaces the empty default with the list from the arguments. The cast is unchecked
            // and relies on newInstance having stored an ArrayList of MemberLoginInfoByName.
            members = (ArrayList<MemberLoginInfoByName>) args.getSerializable("list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_choice_member_dialog, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.cancelButton = view.findViewById(R.id.cancel);
        // Uses the view's own context, which is also present after the dialog is recreated.
        this.adapter = new MemberAdapter(view.getContext());
        this.layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Back and outside taps do not close the dialog, so it ends only through cancel or a
        // choice.
        setCancelable(false);
    }

    /**
     * Receives the fuid of the chosen member. It is called before the dialog is dismissed.
     */
    public interface ChoiceListener {
        void onChoose(String memberId);
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public View dividerView;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            dividerView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Builds one row for each entry in members, using the inflater from the context given to it,
     * and inflates each row from pos_choice_store_item.
     */
    public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MemberAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
            final MemberLoginInfoByName member = members.get(position);
            // The row text is the member's name and mobile, separated by two spaces.
            viewHolder.nameText.setText(member.getMemberName() + "  " + member.getMobile());
            // The divider shows under every row except the last. For example, with 3 members,
            // positions 0 and 1 show it and position 2 hides it.
            if (members.isEmpty() || members.size() - 1 != position) {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is captured as final when the row is bound, so the click reports
                    // the member shown in that row.
                    listener.onChoose(member.getFuid());
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(inflater.inflate(R.layout.pos_choice_store_item, parent, false));
        }
    }
}
