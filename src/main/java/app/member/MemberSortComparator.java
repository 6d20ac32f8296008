/*
 * Orders members by their sort letters ascending, with "#" entries placed after all others.
 */
package app.member;

import com.quarinex.im.model.LSMemberModel;

import java.util.Comparator;

public class MemberSortComparator implements Comparator<LSMemberModel> {
    @Override
    public int compare(LSMemberModel o1, LSMemberModel o2) {
        // 根据拼音首字母升序排列
        if ("#".equals(o2.getSortLetters())) {
            // Two "#" entries compare equal; any other letter against "#" gives -1, so "B" vs "#"
            // puts "B" first.
            return "#".equals(o1.getSortLetters()) ? 0 : -1;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
