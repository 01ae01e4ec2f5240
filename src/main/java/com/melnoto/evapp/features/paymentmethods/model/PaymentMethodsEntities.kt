package com.melnoto.evapp.features.paymentmethods.model

/*
 * PaymentMethodsActivity builds its rows with named Kotlin arguments, which the Java PaymentMethodsEntity
 * constructor cannot take. This function takes them under the activity's names: isChargeable is the
 * entity's isLink (a wallet the user has; false for the "link Paytm" row) and profileType its walletType
 * (PUBLIC, CORPORATE, FLEET). The trailing values default to "", as the entity's default constructor does.
 * isChargeable comes first only so that this function's signature differs from the constructor's.
 */
private typealias Entity = PaymentMethodsEntity

fun PaymentMethodsEntity(
    isChargeable: Boolean,
    availableBalance: String,
    paymentMethodName: String,
    isDefault: Boolean,
    organizationName: String,
    phone: String,
    profileType: String,
    profileId: String?,
    isTaxable: String?,
    organizationLogo: String? = "",
    clmStatusDaily: String? = "",
    clmStatusMonthly: String? = "",
    dailyLimit: String? = "",
    eligibilityType: String? = "",
    endDate: String? = ""
): PaymentMethodsEntity = Entity(
    availableBalance, isChargeable, paymentMethodName, isDefault, organizationName, phone, profileType,
    profileId, isTaxable, organizationLogo, clmStatusDaily, clmStatusMonthly, dailyLimit, eligibilityType, endDate
)
