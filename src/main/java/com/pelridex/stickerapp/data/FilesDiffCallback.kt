/*
 * Lets a ListAdapter of LocalImageModel rows tell moved, changed and unchanged rows apart. It also
 * supplies the partial-update payload that FilesAdapter uses to redraw selection without reloading
 * the image.
 */
package com.pelridex.stickerapp.data

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows match by id, and their contents are compared by id and selection state.
 */
class FilesDiffCallback : DiffUtil.ItemCallback<LocalImageModel>() {

    override fun areItemsTheSame(oldItem: LocalImageModel, newItem: LocalImageModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LocalImageModel, newItem: LocalImageModel): Boolean {
        return oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
    }

    override fun getChangePayload(oldItem: LocalImageModel, newItem: LocalImageModel): Any? {
        // DiffUtil asks for a payload only for rows with equal ids whose contents differ, which
        // here means isSelected changed; for example, id 7 going from unselected to selected
        // returns the new model.
        return if (oldItem.isSelected != newItem.isSelected) {
            newItem
        } else {
            null
        }
    }
}
