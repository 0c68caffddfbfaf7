package com.ixravia.android.emptyrecyclerview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.android.emptyrecyclerview.controller.EmptySelectableRecyclerView
import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyRecyclerViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    /** Binds the wrapper's obj, or a raw item, as text. */
    private class TextHolder(parent: ViewGroup) : ViewHolderBase(parent, android.R.layout.simple_list_item_1) {
        override fun bindViewHolder(obj: Any) {
            (itemView as TextView).text = ((obj as? ItemWrapper<*>)?.obj ?: obj).toString()
        }
    }

    private fun factory() = ViewHolderFactory().apply {
        val builder = object : ViewHolderBuilder {
            override fun buildViewHolder(parent: ViewGroup): ViewHolderBase = TextHolder(parent)
        }
        registerViewHolderBuilder(WRAPPED, builder)
        registerViewHolderBuilder(RAW, builder)
    }

    private val typeCheck = object : ItemTypeCheck {
        override fun getType(obj: Any): Int = RAW
    }

    private fun layOut() {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
    }

    @Test
    fun emptyAndProgressViewsFromXmlAttrsFollowTheData() {
        val emptyView = TextView(activity).apply { id = android.R.id.empty }
        val progress = ProgressBar(activity).apply { id = android.R.id.progress }
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.recyclerEmptyView, "@android:id/empty")
            .addAttribute(R.attr.recyclerProgressBar, "@android:id/progress")
            .build()
        val recyclerView = EmptyRecyclerView(activity, attrs).apply { layoutManager = LinearLayoutManager(activity) }
        root.addView(emptyView)
        root.addView(progress)
        root.addView(recyclerView)

        val adapter = RecyclerAdapter().apply { setViewHolderFactory(factory()); setItemTypeCheck(typeCheck) }
        recyclerView.adapter = adapter
        // An empty list shows the empty view alone, not the progress bar over it.
        assertEquals(View.VISIBLE, emptyView.visibility)
        assertEquals(View.GONE, progress.visibility)

        adapter.updateDataSet(listOf(ItemWrapper(WRAPPED, "first"), "second"))
        adapter.notifyDataSetChanged()
        layOut()
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.INVISIBLE, emptyView.visibility)
        assertEquals(listOf(WRAPPED, RAW), (0..1).map { adapter.getItemViewType(it) })
        assertEquals(listOf("first", "second"), (0 until recyclerView.childCount).map { (recyclerView.getChildAt(it) as TextView).text.toString() })

        adapter.updateDataSet(emptyList())
        adapter.notifyDataSetChanged()
        assertEquals(View.VISIBLE, emptyView.visibility)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun multiSelectCountsAndKeepsTheSelectedIndices() {
        val recyclerView = EmptySelectableRecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        root.addView(recyclerView)
        val counts = mutableListOf<Int>()
        val listener = object : SelectableRecyclerAdapter.OnItemSelectedListener {
            override fun onClick(view: View, index: Int, item: Any) {}
            override fun onLongClick(view: View, index: Int, item: Any) {}
            override fun onSelectionChanged(count: Int) { counts.add(count) }
        }
        assertTrue(runCatching { recyclerView.adapter = RecyclerAdapter() }.exceptionOrNull() is IllegalArgumentException)

        val adapter = SelectableRecyclerAdapter(listener).apply { setViewHolderFactory(factory()); setItemTypeCheck(typeCheck) }
        adapter.updateDataSet(listOf("a", "b", "c"))
        val emptyView = TextView(activity)
        recyclerView.emptyView = emptyView
        recyclerView.progressBar = ProgressBar(activity)
        recyclerView.adapter = adapter
        layOut()
        assertEquals(3, recyclerView.childCount)
        assertEquals(View.INVISIBLE, emptyView.visibility)
        assertEquals(View.GONE, recyclerView.progressBar!!.visibility)

        assertFalse(adapter.isIndexSelectable(0))
        adapter.selectionHolder!!.isSelectionModeEnabled = true
        assertTrue(adapter.isIndexSelectable(0))
        adapter.setSelected(0, true)
        adapter.setSelected(2, true)
        adapter.setSelected(2, true)
        adapter.setSelected(0, false)
        adapter.setSelected(1, false)
        assertEquals(listOf(1, 2, 2, 1, 1), counts)
        assertEquals(listOf(2), adapter.selectionHolder!!.selectedIndices)
        // The selection survives a new data set.
        adapter.updateDataSet(listOf("d", "e", "f"))
        assertTrue(adapter.selectionHolder!!.selectedIndicesContains(2))
    }

    private companion object {
        const val WRAPPED = 1
        const val RAW = 2
    }
}
