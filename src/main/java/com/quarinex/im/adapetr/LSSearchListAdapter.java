/*
 * Shows search results as member rows in a RecyclerView, each with avatar, name and a
 * "department-role" job line. Tapping a row first hands the member to the
 * LSSearchMailLinkContact.View given to the constructor, then opens the "lsmemberdetial" route
 * with the member's user id under "memberid".
 */
package com.quarinex.im.adapetr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSSearchMailLinkContact;
import com.quarinex.router.Router;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @description for recyclerview
 */

public class LSSearchListAdapter extends AbsAdapter<LSMemberModel> {
    public Context context;
    /**
     * Receives showMember on every row tap, before the detail route is opened.
     */
    public LSSearchMailLinkContact.View listView;

    public LSSearchListAdapter(Context context, LSSearchMailLinkContact.View view) {
        this.context = context;
        this.listView = view;
    }

    /**
     * onCreateViewHolder only creates SearchViewHolder, so the cast always holds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SearchViewHolder) holder).bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_mail_list, parent, false));
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView jobText;
        public View rootView;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = itemView.findViewById(R.id.headview);
            nameText = itemView.findViewById(R.id.name);
            jobText = itemView.findViewById(R.id.job);
        }

        public void bind(LSMemberModel member) {
            // Shows the placeholder until the image loads; DiskCacheStrategy.ALL lets Glide cache
            // the image on disk.
            Glide.with(context).load(member.getPicUrl()).placeholder(R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
            nameText.setText(member.getName());
            // Uses only the first role entry, for example department "Sales" and role "Lead" give
            // "Sales-Lead"; an empty list leaves the line empty, and getRdList() must not be null.
            jobText.setText(member.getRdList().size() > 0 ? member.getRdList().get(0).getDeptName() +
                    "-" + member.getRdList().get(0).getRoleName() : "");

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view is told about the member before navigation starts.
                    listView.showMember(member);
                    Bundle paramBundle = new Bundle();
                    // The user id is turned into a String by concatenation with an empty string.
                    paramBundle.putString("memberid", "" + member.getUserId());
                    Router.getInstance().build("lsmemberdetial").with(paramBundle).navigation(context);
                }
            });
        }
    }
}
