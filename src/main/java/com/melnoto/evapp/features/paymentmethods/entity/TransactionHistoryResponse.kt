/*
 * Gson-mapped page of transaction history: status entries, a list of TransactionDetail rows, and a
 * total count read from the "totalCount" key.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson uses it,
 * which keeps these defaults for missing keys, while an explicit JSON null still sets null.
 */
data class TransactionHistoryResponse(
    @SerializedName("statusList")
    var statusList: List<StatusEntity>? = ArrayList(),
    @SerializedName("transactionDetails")
    var transactionDetails: List<TransactionDetail>? = emptyList(),
    @SerializedName("totalCount")
    var count:String?=""
) {
    /**
     * Balances, amounts and dates stay raw strings that are not parsed here, and each defaults to
     * empty.
     */
    data class TransactionDetail(
        @SerializedName("currentBalance")
        var currentBalance: String? = "",
        @SerializedName("transactionAmount")
        var transactionAmount: String? = "",
        @SerializedName("transactionDate")
        var transactionDate: String? = "",
        @SerializedName("transactionType")
        var transactionType: String? = "",
        @SerializedName("invoiceNo")
        var invoiceNo: String? = ""
    )
}
