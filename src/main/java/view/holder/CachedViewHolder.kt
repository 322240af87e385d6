package view.holder

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Used by view holder classes to cache and store reference to views that were once used, 
 * optimizing performance when obtaining these view references for future use. 
 */
class CachedViewHolder constructor(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    /**
     * An array that caches [View]s
     */
    private val views = SparseArray<View>() // "Sparse" means the index keys do not have to be contiguous

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T {
        var view: View? = views.get(id)
        if (view == null) {
            view = convertView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }

    fun setText(id: Int, text: CharSequence) = apply { findView<TextView>(id).text = text }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup, @LayoutRes layoutId: Int) =
            CachedViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

        fun wrap(item: View) = CachedViewHolder(item)
    }
}
