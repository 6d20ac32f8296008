/*
 * Serves a ViewPager2 from a caller-supplied list of Fragment instances kept in mDatas; setDatas
 * replaces that list and forces a full rebind.
 */
package com.daldenia.sdeer.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragmentStateAdapter(
   fragmentActivity: FragmentActivity,
   list: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

      val mDatas by lazy {
      arrayListOf<Fragment>()
   }

   init {
      mDatas.clear()
      mDatas.addAll(list)
   }

   override fun createFragment(position: Int): Fragment {
      return mDatas[position]
   }

   override fun getItemCount(): Int {
      return mDatas.size
   }

   override fun getItemId(position: Int): Long {
      // Ids are the fragments' hash codes, the same values containsItem looks for, so a fragment
      // dropped by setDatas is reported gone.
      return mDatas[position].hashCode().toLong()
   }

   override fun containsItem(itemId: Long): Boolean {
      return mDatas.any { it.hashCode().toLong() == itemId }
   }

   fun setDatas(list: List<Fragment>) {
      mDatas.clear()
      mDatas.addAll(list)
      notifyDataSetChanged()
   }
}
