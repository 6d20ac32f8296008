/*
 * Builds the contact directory list for a RecyclerView: a header row at position 0 followed by one
 * row per member. The header shows the company name from the session and a collapsible tree of
 * organizations, each with its own collapsible department list built from the first item's
 * getOrList(). Every other position binds an LSMemberModel into an avatar, name and job row. Taps
 * route through Router: an organization's count label or a department row opens "lsmemberlist"
 * with that node's id under "memberid", and a member row opens "lsmemberdetial" with the member's
 * user id under the same key.
 */
package com.quarinex.im.adapetr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import account.SessionManager;

import app.ui.adapter.ItemAdapter2;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.view.grid.SimpleListView;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.im.R;
import com.quarinex.im.model.DeptListBean;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSOrganizationModel;
import com.quarinex.router.Router;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @description for recyclerview
 */

public class LSMailListAdapter extends AbsAdapter<LSMemberModel> {
    /**
     * Used for inflating rows, loading drawables and images, and as the navigation context for
     * every route opened from this adapter.
     */
    public Context context;

    public LSMailListAdapter(Context context) {
        this.context = context;
    }

    // each position gets its own view type; position 0 is the header
    @Override
    public int getItemViewType(int position) {
        // Because every position gets a distinct type, RecyclerView keeps a separate recycle pool
        // per position, so a holder is never reused at another position; only position 0 maps to
        // the header in onCreateViewHolder.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class follows from the view type chosen in onCreateViewHolder, so the item at
        // position 0 must be a model that carries the organization list read by the header.
        if (holder instanceof MailHeaderViewHolder) {
            ((MailHeaderViewHolder) holder).bind(getItem(position));
        } else {
            ((MailMemberViewHolder) holder).bind(getItem(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only position 0 yields type 0; every other value inflates a member row.
        if (viewType == 0) {
            return new MailHeaderViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.head_mail_list_view, parent, false));
        } else {
            return new MailMemberViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_mail_list, parent, false));
        }

    }

    public class MailHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public TextView showToggle;
        public SimpleListView orgList;

        public MailHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            companyName = itemView.findViewById(R.id.company_name);
            showToggle = itemView.findViewById(R.id.is_show_tv);
            orgList = itemView.findViewById(R.id.lv_head);
        }

        public void bind(LSMemberModel model) {
            // Falls back to an empty string when no login info is held, so the header still binds
            // before login data exists.
            companyName.setText(SessionManager.getInstance().getLsLoginInfoModel() == null ? ""
                    : SessionManager.getInstance().getLsLoginInfoModel().getCompanyName());
            companyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is picked from the state before the toggle: a visible list, about
                    // to be hidden, gets ls_sjgy, and a hidden one gets ls_sjgx, so ls_sjgy always
                    // pairs with the collapsed state.
                    Drawable drawableLeft = ContextCompat.getDrawable(context,
                            orgList.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first; without them the icon would not be drawn.
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    companyName.setCompoundDrawables(drawableLeft, null, null, null);
                    orgList.setVisibility(orgList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                }
            });

            // The toggle label appears only when at least one member row follows the header, for
            // example a count of 1 (header only) hides it.
            showToggle.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
            // A fresh adapter is set on every bind, so rebinding the header rebuilds the whole
            // organization tree from the model.
            orgList.setAdapter(new ItemAdapter2<LSOrganizationModel>(context, R.layout.item_organizational, model.getOrList()) {
                @Override
                public void convert(ViewGroup parent, View convertView,
                                    final LSOrganizationModel orgdata, int position) {
                    TypeFaceTextView title = convertView.findViewById(R.id.company_name);
                    final SimpleListView contenet = convertView.findViewById(R.id.second);
                    TypeFaceTextView right =  convertView.findViewById(R.id.rightbotton);
                    // The count label is built from the organization's getNumber() inside a fixed
                    // surrounding text.
                    right.setText("共" + orgdata.getNumber() + "人");
                    title.setText(orgdata.getNodeName());
                    contenet.setAdapter(new ItemAdapter2<DeptListBean>(context, R.layout.item_second_organizational, orgdata.getDeptList()) {
                        @Override
                        public void convert(ViewGroup parent, View convertView,
                                            DeptListBean data, int position) {
                            TypeFaceTextView deptName = convertView.findViewById(R.id.dept_name);
                            TypeFaceTextView rightText =  convertView.findViewById(R.id.right_tv);
                            rightText.setText("共" + data.getNumber() + "人");
                            deptName.setText(data.getNodeName());

                        }
                    });
                    // Each organization's department list starts hidden whenever the row is
                    // converted, and the next lines set the matching collapsed icon.
                    contenet.setVisibility(View.GONE);
                    Drawable drawableLeft = ContextCompat.getDrawable(context, R.drawable.ls_sjgy);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    title.setCompoundDrawables(drawableLeft, null, null, null);
                    // The clicked index i is looked up in orgdata.getDeptList(), the same list
                    // that backs the department adapter, so both must stay in step.
                    contenet.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, View view, int i) {
                            Bundle paramBundle = new Bundle();
                            paramBundle.putString("memberid",orgdata.getDeptList().get(i).getId());
                            Router.getInstance().build("lsmemberlist").with(paramBundle).navigation(context);

                        }
                    });
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is attached only to the title, which is a
                            // TypeFaceTextView, so the cast holds.
                            TextView show = (TypeFaceTextView) view;
                            Drawable drawableLeft = ContextCompat.getDrawable(context,
                                    contenet.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                            show.setCompoundDrawables(drawableLeft, null, null, null);
                            contenet.setVisibility(contenet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                    });
                    // The organization's count label routes with the organization's own id, while
                    // department rows send the department id under the same "memberid" key.
                    right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle paramBundle = new Bundle();
                            paramBundle.putString("memberid",orgdata.getId());
                            Router.getInstance().build("lsmemberlist").with(paramBundle).navigation(context);
                        }
                    });

                }
            });
        }
    }

    public class MailMemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView jobText;
        public View rootView;

        public MailMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            avatar = itemView.findViewById(R.id.headview);
            nameText = itemView.findViewById(R.id.name);
            jobText = itemView.findViewById(R.id.job);
        }

        public void bind(LSMemberModel member) {

            // Shows the placeholder until the image loads, and DiskCacheStrategy.ALL lets Glide
            // keep the image on disk for later binds.
            Glide.with(context).load(member.getPicUrl()).placeholder(R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
            nameText.setText(member.getName());
            // The job line joins the first role entry as "department-role", or stays empty when
            // the list has no entries; getRdList() must not be null.
            jobText.setText(member.getRdList().size() > 0 ? member.getRdList().get(0).getDeptName() + "-" + member.getRdList().get(0).getRoleName() : "");
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle paramBundle = new Bundle();
                    // Concatenating with an empty string turns the user id into a String whatever
                    // its declared type.
                    paramBundle.putString("memberid", "" + member.getUserId());
                    Router.getInstance().build("lsmemberdetial").with(paramBundle).navigation(context);
                }
            });
        }
    }
}
