/*
 * Turns the personal and family status enums into localized labels, each read through the given
 * Context's string resources. Both functions work the same way and share no state.
 */
package com.ixravia.epal.onpocket.helper

import android.content.Context

import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.FamilyStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.PersonalStatusIdServiceEnum

/**
 * Get personal status label.
 */
fun PersonalStatusIdServiceEnum.getLabel(context: Context): String {
    // As an exhaustive expression, this when fails to compile if a new PersonalStatusIdServiceEnum
    // constant gets no label branch.
    return when (this) {
        PersonalStatusIdServiceEnum.Normal -> context.getString(R.string.label_normal)
        PersonalStatusIdServiceEnum.Symptomatic -> context.getString(R.string.label_with_symptoms)
        PersonalStatusIdServiceEnum.Suspect -> context.getString(R.string.label_suspect_case_with_vigilance)
        PersonalStatusIdServiceEnum.Confirmed -> context.getString(R.string.label_confirmed_case)
    }
}

/**
 * Get family status label.
 */
fun FamilyStatusIdServiceEnum.getLabel(context: Context): String {
    // Family status has three cases, and No maps to a plain negative label rather than to a status
    // wording.
    return when (this) {
        FamilyStatusIdServiceEnum.No -> context.getString(R.string.label_no)
        FamilyStatusIdServiceEnum.Suspect -> context.getString(R.string.label_suspect_cases)
        FamilyStatusIdServiceEnum.Confirmed -> context.getString(R.string.label_confirmed_cases)
    }
}
