/*
 * Wraps one writable database opened in the constructor. Both queries read rows through read,
 * whose column order matches the projection they share, and writes go straight to insert and
 * delete. close releases the helper, and with it the database that db points to.
 */
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.RdListBean;

import java.util.ArrayList;
import java.util.List;

import app.common3.MemberDbHelper;

/**
 * The address book's recent contacts, kept in the member table of MemberDbHelper (one row per
 * user id, roles as JSON). queryMembers gives the most recently added first.
 */
public class DataStore {

    private static final String TABLE = "member";

    public final MemberDbHelper helper;
    public final SQLiteDatabase db;

    public DataStore(Context context) {
        helper = new MemberDbHelper(context);
        db = helper.getWritableDatabase();
    }

    public List<LSMemberModel> queryMembers() {
        List<LSMemberModel> members = new ArrayList<>();
        // _id DESC returns the highest row id first, which gives the newest-first order.
        Cursor cursor = db.query(TABLE, new String[]{"userId", "name", "picUrl", "rdList"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                members.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return members;
    }

    /** The stored entry with the member's user id, or null. */
    public LSMemberModel findMember(LSMemberModel member) {
        // The user id is bound as text, and only the first matching row is read.
        Cursor cursor = db.query(TABLE, new String[]{"userId", "name", "picUrl", "rdList"}, "userId = ?",
                new String[]{String.valueOf(member.getUserId())}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public void addMember(LSMemberModel member) {
        ContentValues values = new ContentValues();
        values.put("userId", member.getUserId());
        values.put("name", member.getName());
        values.put("picUrl", member.getPicUrl());
        values.put("rdList", new Gson().toJson(member.getRdList()));
        // insert does not look for an existing row with this user id, and its -1 result on failure
        // is ignored.
        db.insert(TABLE, null, values);
    }

    public void removeMember(LSMemberModel member) {
        // Deletes every row with this user id.
        db.delete(TABLE, "userId = ?", new String[]{String.valueOf(member.getUserId())});
    }

    public void close() {
        helper.close();
    }

    private LSMemberModel read(Cursor cursor) {
        LSMemberModel member = new LSMemberModel();
        member.setUserId(cursor.getInt(0));
        member.setName(cursor.getString(1));
        member.setPicUrl(cursor.getString(2));
        // A null role list is stored by Gson as the JSON text null and reads back as null, not as
        // an empty list.
        List<RdListBean> rdList = new Gson().fromJson(cursor.getString(3), new TypeToken<List<RdListBean>>() {
        }.getType());
        member.setRdList(rdList);
        return member;
    }
}
