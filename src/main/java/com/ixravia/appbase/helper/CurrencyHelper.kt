package com.ixravia.appbase.helper

import android.content.Context

import com.ixravia.appbase.R

import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

object CurrencyHelper {
    private var currencies: MutableList<Currency>? = null
    val defaultCurrency: Currency
        get() = Currency.getInstance(Locale.getDefault())
    /**
     * Used only without a currency: two fixed decimals and up to two optional ones.
     */
    private const val DEFAUT_CURRENCY_FORMAT = "0.00##"

    /**
     * Returns a price string with the currency symbol
     * @param value The price
     * @param currency The currency
     * @param addDigitsIfNecessary Add more digits to currency format
     * @return The price string
     */
    @JvmOverloads
    fun getString(
        value: Double?,
        currency: Currency?,
        addDigitsIfNecessary: Boolean = false
    ): String {
        var symbol = ""
        var priceFormat = DEFAUT_CURRENCY_FORMAT
        if (currency != null) {
            // The symbol always uses the US locale, whatever the device locale is.
            symbol = currency.getSymbol(Locale.US)
            // One zero per fraction digit of the currency, so two digits gives "0.00". A currency
            // reporting zero or negative digits gets just "0".
            priceFormat = "0"
            val decimalDigits = currency.defaultFractionDigits
            for (i in 0 until decimalDigits) {
                if (i == 0) priceFormat += "."
                priceFormat += "0"
            }
            // Optional digits only appear when needed. "0.00" becomes "0.00##", and a currency
            // with no decimals gets "0.####".
            if (addDigitsIfNecessary) {
                priceFormat += if (decimalDigits > 0) {
                    "##"
                } else {
                    ".####"
                }
            }
        }
        var priceString = ""
        // A null value gives an empty string, even when a currency is given.
        if (value != null) {
            val priceFormatter = DecimalFormat(priceFormat)
            priceString = String.format("%s%s", symbol, priceFormatter.format(value))
        }
        return priceString
    }

    /**
     * Compare two Currency instance.
     *
     * @param first A currency to compare
     * @param second A currency to compare
     * @return True if both are equals
     */
    fun areEqual(first: Currency?, second: Currency?): Boolean {
        // Both sides must be non-null, so two nulls are not equal.
        return first != null && second != null
                && first.currencyCode.equals(second.currencyCode, ignoreCase = true)
    }

    /**
     * Built from resources on the first call and cached. Codes the runtime does not recognise are
     * logged and skipped.
     */
    fun getCurrencyList(context: Context): List<Currency>? {
        if (currencies == null) {
            currencies = ArrayList()
            val currencyCodesList =
                context.resources.getStringArray(R.array.currency_codes)
            for (code in currencyCodesList) {
                try {
                    val currency = Currency.getInstance(code)
                    currencies!!.add(currency)
                } catch (e: Exception) {
                    LogHelper.instance.info("CurrencyHelper", "Unknown currency code: $code")
                }
            }
        }
        return currencies
    }
}
