/*
 * Narrows a contact list to entries in the chosen department whose role label, name or company
 * contains every typed word, ignoring accents and case. Three wrapper kinds follow the same rule,
 * and any other item in originalList is left out. performFiltering refills the shared
 * filteredList, and publishResults passes it to the adapter. setDepartment and setRoleTypes affect
 * only later filtering runs.
 */
package com.ixravia.epal.onpocket.model

import android.widget.Filter
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.ui.adapter.ContactsAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ContactWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SimpleContactWrapper
import java.text.Normalizer
import java.util.Locale

/**
 * Allows to filter contacts list
 */
class ContactsFilter(private val adapter: ContactsAdapter, private val originalList: List<Any>, private val filteredList: MutableList<Any>) : Filter() {

    /**
     * Null lets every department pass; otherwise a contact's department must equal it exactly.
     */
    private var department: String? = null

    companion object {
        private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }

    /**
     * Maps each role type to the label that is searched; a role type with no entry here can never
     * match by role.
     */
    private val roleTypeMap = mutableMapOf<RoleTypeServiceEnum, String>()

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        filteredList.clear()
        val results = Filter.FilterResults()

        for (wrapper in originalList) {

            // Each branch's run ends with true, so the || chain stops at the first wrapper type
            // that matches; the chain's Boolean result is discarded and only picks one branch.
            wrapper is SimpleContactWrapper && run {
                val user = (wrapper as SimpleContactWrapper).obj
                val role = roleTypeMap[user.roleType]?.unaccent()

                // Check if contact is set in selected department
                if (department == null || department == user.department) {

                    // Every search input word must match the role, name or company
                    constraint?.split(" ")?.fold(initial = true) { res, input ->
                        // Check if search input matches role if not null
                        val roleFound = role?.lowercase(Locale.getDefault())?.contains(input.unaccent(), true) ?: false
                        // A word passes if any of the three fields contains it, ignoring case; a
                        // contact whose role, name and company are all null fails even the empty
                        // word that an empty constraint yields.
                        res && (roleFound || (user.name?.unaccent()?.lowercase(Locale.getDefault())?.contains(input.unaccent(), true) ?: false) || (user.company?.unaccent()?.lowercase(Locale.getDefault())?.contains(
                            input.unaccent(), true)?:false))
                    }?.also {
                        // The fold result is true only if every word matched; a null constraint
                        // skips the fold and adds nothing.
                        if (it) filteredList.add(wrapper)
                    }

                }
                true
            } || run {
                wrapper is ContactWrapper && run {
                    val user = wrapper.obj
                    val role = roleTypeMap[user.roleType]?.unaccent()
                    // Check if contact is set in selected department
                    if (department == null || department == user.department) {

                        if (constraint != null) {
                            var matched = false
                            // Example: "ana sales" adds a contact named Ana Lopez with role label
                            // Sales; if "sales" matched no field, matched turns false and the loop
                            // stops.
                            for (input in constraint.split(" ")) {
                                // Every input word must match the role, name or company
                                val valW =
                                    role?.lowercase(Locale.getDefault())?.contains(input.unaccent().lowercase(Locale.getDefault()), true) ?: false || (user.name?.unaccent()?.lowercase(Locale.getDefault())?.contains(input.unaccent().lowercase(Locale.getDefault()), true) ?: false) || (user.company?.unaccent()
                                        ?.lowercase(Locale.getDefault())?.contains(input.unaccent().lowercase(Locale.getDefault()), true) ?: false)

                                matched = valW
                                if (!valW) break
                            }
                            // matched is true only when the loop passed every word without a miss,
                            // giving the same all-words rule as the fold above.
                            if (matched) filteredList.add(wrapper)
                        }
                    }
                    true
                } || run {
                    wrapper is EmployeeWrapper && run {
                        val user = wrapper.obj
                        val role = roleTypeMap[user.roleType]?.unaccent()

                        // Check if contact is set in selected department
                        if (department == null || department == user.department) {

                            if (constraint != null) {
                                var matched = false
                                for (input in constraint.split(" ")) {
                                    // Every input word must match the role, name or company
                                    val valW =
                                        role?.lowercase(Locale.getDefault())?.contains(input.unaccent().lowercase(Locale.getDefault()), true) ?: false || (user.name?.unaccent()?.lowercase(Locale.getDefault())?.contains(input.unaccent().lowercase(Locale.getDefault()), true) ?: false) || (user.company?.unaccent()
                                            ?.lowercase(Locale.getDefault())?.contains(input.unaccent().lowercase(Locale.getDefault()), true) ?: false)

                                    matched = valW
                                    if (!valW) break
                                }
                                if (matched) filteredList.add(wrapper)
                            }
                        }
                        true
                    }
                }
            }

        }

        // values is the shared filteredList itself, so publishResults hands the adapter that same
        // list.
        results.values = filteredList
        results.count = filteredList.size

        return results
    }

    /**
     * NFD separates base letters from combining marks, and the regex deletes the marks: Élodie
     * becomes Elodie.
     */
    private fun CharSequence.unaccent() = Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(REGEX_UNACCENT, "")

    fun setDepartment(department: String?) {
        this.department = department
    }

    fun setRoleTypes(roleTypeMap: Map<RoleTypeServiceEnum, String>) {
        this.roleTypeMap.clear()
        // Entries are copied in, so later edits to the caller's map do not change the labels used.
        this.roleTypeMap.putAll(roleTypeMap)
    }

    override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
        (results?.values)?.run {
            adapter.updateDataSet(this as MutableList<Any>)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A search is possible only when there are contacts to filter.
     */
    fun canDoSearch() = originalList.isNotEmpty()
}
