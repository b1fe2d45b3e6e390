package com.sytalix.musicanortena

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * Shows each station of the list in a row of the given layout: its image, name and description.
 */
class MyAdapter(context: Context, private val layout: Int, list: List<Model>) :
    ArrayAdapter<Model>(context, layout, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val model = getItem(position)!!
        view.findViewById<ImageView>(R.id.imageView).setImageResource(model.img)
        view.findViewById<TextView>(R.id.textTitle).text = model.title
        view.findViewById<TextView>(R.id.textDescription).text = model.description
        return view
    }
}
