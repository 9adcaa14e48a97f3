/*
 * Row holder for BaseQuickAdapter lists that keeps a view binding next to its item view, so
 * adapters can reach the row's views through the binding.
 */
package com.renrafen.selvator.ui.adapter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class VBViewHolder<VB extends ViewBinding> extends BaseViewHolder {
   public final VB binding;

   public VBViewHolder(VB binding, View itemView) {
      super(itemView);
      this.binding = binding;
   }
}
