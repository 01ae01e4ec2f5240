package app.paymentmethods

import android.view.View
import android.widget.TextView
import com.melnoto.evapp.app.common.OnItemClickListener

/*
 * PaymentMethodsAdapter builds its row listeners with named Kotlin arguments and its (position, view id)
 * lambda; the listener classes are Java and take an OnItemClickListener. These two functions make that
 * call: the lambda becomes the OnItemClickListener.
 */

/** A text action of a row (link, delink, add money): reports the row position and the text view's id. */
fun TextViewClickListener(listener: (Int, Int) -> Unit, position: Int, view: TextView, type: Int): TextViewClickListener =
    TextViewClickListener(OnItemClickListener { p, id -> listener(p, id) }, position, view, type)

/** The card or the default indicator of a row: reports the row position and the id index picks. */
fun WalletTypeClickListener(listener: (Int, Int) -> Unit, position: Int, viewHolderView: View, index: Int): WalletTypeClickListener =
    WalletTypeClickListener(OnItemClickListener { p, id -> listener(p, id) }, position, viewHolderView, index)
