/*
 * Robolectric tests of the generated list adapters. For each wrapper loaded into an adapter, the
 * view type reported at its position must equal the one its type check gives, and
 * onCreateViewHolder for that type must build exactly the expected holder class. A second test
 * feeds ChatAdapter's diff callback two chat lists and records the updates DiffUtil dispatches.
 */
package com.ixravia.epal.onpocket.ui

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.business.model.MessageModel
import com.ixravia.epal.onpocket.listener.FileDownloadRequestListener
import com.ixravia.epal.onpocket.ui.adapter.CanteenAdapter
import com.ixravia.epal.onpocket.ui.adapter.ChatAdapter
import com.ixravia.epal.onpocket.ui.adapter.generated.AboutAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.CanteenAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.ChatAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.ContactsAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.ExpensesAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.MagazineAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.NewsAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.ReportAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.generated.ValidationSummaryAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.viewholder.*
import com.ixravia.epal.onpocket.ui.adapter.wrapper.*

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import kotlin.reflect.KClass

/**
 * Every list row gets the view type of its wrapper and the view holder drawing it.
 */
@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {

    /**
     * A real activity and a FrameLayout give onCreateViewHolder a parent with a context to inflate
     * into.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)

    /**
     * Loads the rows into whichever of the two adapter kinds it is and compares both type sources
     * at each position. Position i corresponds to the i-th pair, so argument order matters.
     */
    private fun check(adapter: RecyclerView.Adapter<ViewHolderBase>, types: ItemTypeCheck, vararg rows: Pair<Any, KClass<*>>) {
        (adapter as? RecyclerAdapter)?.updateDataSet(rows.map { it.first })
        (adapter as? SelectableRecyclerAdapter)?.updateDataSet(rows.map { it.first })
        rows.forEachIndexed { position, (item, holder) ->
            assertEquals(types.getType(item), adapter.getItemViewType(position))
            // The runtime class must match exactly, so a subclass of the expected holder would
            // fail.
            assertEquals(holder, adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))::class)
        }
    }

    /**
     * Builds a message with a given id and optional text for the wrappers below.
     */
    private fun message(id: String, text: String = "") = MessageModel().apply { this.id = id; message = text }

    @Test
    fun everyRowIsDrawnByTheHolderOfItsType() {
        // An anonymous subclass that exposes typeCheck as types so check() can compare against it.
        // The same pattern is used for each adapter below.
        val chat = object : ChatAdapterGenerated() { val types = typeCheck }
        check(chat, chat.types,
            MessageWrapper(ChatModel(), "me@mail.example") to MessageViewHolder::class,
            ReceiverMessageWrapper(message("1"), "Ana", "", true) to ReceiverMessageViewHolder::class,
            SenderMessageWrapper(message("2"), "Me", "", true) to SenderMessageViewHolder::class,
            DateDividerWrapper("Today") to DateDividerViewHolder::class)

        val contacts = object : ContactsAdapterGenerated() { val types = typeCheck }
        check(contacts, contacts.types,
            SimpleContactWrapper(UserModel()) to SimpleContactViewHolder::class,
            ContactWrapper(UserModel()) to ContactViewHolder::class,
            EmployeeWrapper(UserModel()) to EmployeeViewHolder::class)

        // No-op listener; ExpensesAdapterGenerated takes one in its constructor.
        val selection = object : SelectableRecyclerAdapter.OnItemSelectedListener {
            override fun onClick(view: View, index: Int, item: Any) {}
            override fun onLongClick(view: View, index: Int, item: Any) {}
            override fun onSelectionChanged(count: Int) {}
        }
        val expenses = object : ExpensesAdapterGenerated(selection) { val types = typeCheck }
        check(expenses, expenses.types,
            ExpenseWrapper(ExpenseModel(), 1) to ExpenseViewHolder::class,
            ManagerExpenseWrapper(ExpenseModel(), 2) to ManagerExpenseViewHolder::class,
            EmployeeExpenseWrapper(ExpenseModel(), 3) to EmployeeExpenseViewHolder::class,
            SectionWrapper("March") to SectionViewHolder::class)

        // setup() is called before any rows are loaded.
        val about = object : AboutAdapterGenerated() { val types = typeCheck }.apply { setup() }
        check(about, about.types,
            AppDetailsWrapper("1.0") to AppDetailsViewHolder::class,
            AboutActionWrapper(AboutActionAppEnum.Rate) to AboutActionViewHolder::class,
            EpalLogoWrapper("") to EpalLogoViewHolder::class,
            AboutLabelWrapper("Apps") to AboutLabelViewHolder::class,
            OtherAppWrapper(AppModel()) to OtherAppViewHolder::class)

        // No-op listener; AttachmentsWrapper takes one.
        val downloads = object : FileDownloadRequestListener {
            override fun onDownloadRequest(attachmentModel: AttachmentModel) {}
        }
        val news = object : NewsAdapterGenerated() { val types = typeCheck }
        check(news, news.types,
            NewsWrapper(NewsModel()) to NewsViewHolder::class,
            NewsContentWrapper(NewsModel()) to NewsContentViewHolder::class,
            AttachmentsWrapper(AttachmentModel(), downloads) to AttachmentsViewHolder::class)

        val magazines = object : MagazineAdapterGenerated() { val types = typeCheck }
        check(magazines, magazines.types,
            HighlightedMagazineWrapper(MagazineModel(), View.OnClickListener {}) to HighlightedMagazineViewHolder::class,
            MagazineWrapper(MagazineModel(), View.OnClickListener {}) to MagazineViewHolder::class)

        val canteens = object : CanteenAdapterGenerated() { val types = typeCheck }
        // The canteen holder is nested inside CanteenAdapter rather than the shared viewholder
        // package.
        check(canteens, canteens.types, MenuWrapper(CanteenModel()) to CanteenAdapter.MenuViewHolder::class)

        val reports = object : ReportAdapterGenerated() { val types = typeCheck }
        check(reports, reports.types, ReportMeWrapper(ReportMeModel()) to ReportMeViewHolder::class)

        val summary = object : ValidationSummaryAdapterGenerated() { val types = typeCheck }
        check(summary, summary.types, ExpenseTypeWrapper(ExpenseTypeServiceEnum.Toll, 2.5, 1) to ExpenseTypeViewHolder::class)
    }

    @Test
    fun chatUpdatesCompareDateDividersByTheirDay() {
        // The new list keeps both old rows and appends a divider with a different label plus a
        // received message.
        val old = listOf(DateDividerWrapper("Yesterday"), SenderMessageWrapper(message("1", "hi"), "Me", "", true))
        val new = old + DateDividerWrapper("Today") + ReceiverMessageWrapper(message("2", "hello"), "Ana", "", true)
        val changes = mutableListOf<String>()
        // Records every update DiffUtil dispatches so the whole sequence can be compared at once.
        DiffUtil.calculateDiff(ChatAdapter.ChatDiffCallback(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { changes += "inserted $count at $position" }
            override fun onRemoved(position: Int, count: Int) { changes += "removed $count at $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { changes += "moved" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { changes += "changed $position" }
        })
        // One batched insertion of 2 at position 2 and no change or move means both old rows
        // matched unchanged, while the new divider was treated as a new row.
        assertEquals(listOf("inserted 2 at 2"), changes)
    }
}
