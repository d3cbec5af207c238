/*
 * The fragments are built up front and held by the adapter. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * resumes only the visible page.
 */
package guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** One page per guide slide, in array order. */
class GuidePagerAdapter(fm: FragmentManager, private val fragments: Array<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]
}
