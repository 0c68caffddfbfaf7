/*
 * Gathers Context extensions and top-level helpers for toasts, colors, keyboard hiding, button
 * animations and enum-to-label conversion. Each extension has a plain twin that takes the context
 * as its first argument, so Java callers can use it. enumText and getRoleType convert in opposite
 * directions between role enums and the same string resources, so those two mappings must be kept
 * in step. No state is shared, but every result depends on the locale the Context resolves strings
 * in.
 */
package com.ixravia.epal.onpocket.helper

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum

/**
 * Check if Enum contains an specific value.
 */
inline fun <reified T : Enum<T>> enumContains(name: String): Boolean {
    // The type is reified so enumValues can run at the call site, and the match is exact and
    // case-sensitive. For example, enumContains<ExpenseStateServiceEnum>("Validated") is true,
    // while "validated" or an empty name is false.
    return enumValues<T>().any { it.name == name }
}

/**
 * Show toast from a Context.
 */
fun Context.toast(message: CharSequence) {
    // The toast is shown with Toast.LENGTH_SHORT.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Show toast from a Context.
 */
fun Context.toast(resourceId: Int) {
    // The id is resolved before the toast is built, so an id that is not a string resource throws
    // Resources.NotFoundException.
    Toast.makeText(this, getString(resourceId), Toast.LENGTH_SHORT).show()
}

/**
 * Plain forms of these extensions take the context as first argument.
 */
@JvmName("toastOf")
fun toast(context: Context, message: CharSequence) = context.toast(message)

@JvmName("toastOf")
fun toast(context: Context, resourceId: Int) = context.toast(resourceId)

/**
 * Debug logging entry point; does nothing.
 */
fun debug(message: String, tag: String = "DEBUG") {
}

/**
 * Get color (resp_x) from a Context.
 */
fun Context.getColor(colorResx: Int, theme: Resources.Theme?): Int {
    // On Marshmallow and later the theme-aware overload is used and theme may be null. Older
    // versions ignore theme entirely and use the single-argument call.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColor(colorResx, theme)
        else -> resources.getColor(colorResx)
    }
}

/**
 * Get string related to enum ([anyEnum]).
 */
fun Context.enumText(anyEnum: Any): String? {
    // The outer when smart-casts anyEnum to a known enum type, and each inner when covers every
    // constant of that type. Any other object, including an unrelated enum, falls through to null.
    return when (anyEnum) {
        is ExpenseTypeServiceEnum -> {
            when (anyEnum) {
                ExpenseTypeServiceEnum.Supply -> getString(R.string.label_expense_type_fuel)

                ExpenseTypeServiceEnum.Toll -> getString(R.string.label_expense_type_toll)

                ExpenseTypeServiceEnum.TrafficTicket -> getString(R.string.label_expense_type_ticket)

                ExpenseTypeServiceEnum.Parking -> getString(R.string.label_expense_type_parking)

                ExpenseTypeServiceEnum.Other -> getString(R.string.label_expense_type_other)
            }
        }

        is AssignmentExpenseTypeServiceEnum -> {
            when (anyEnum) {
                AssignmentExpenseTypeServiceEnum.Personal -> getString(R.string.label_expense_type_personal)

                AssignmentExpenseTypeServiceEnum.Company -> getString(R.string.label_expense_type_company)

                AssignmentExpenseTypeServiceEnum.Pending -> getString(R.string.label_expense_type_pending)
            }
        }

        is ExpenseStateServiceEnum -> {
            when (anyEnum) {
                ExpenseStateServiceEnum.NonValidated -> getString(R.string.label_expense_nonvalidated)

                ExpenseStateServiceEnum.Validated -> getString(R.string.label_expense_validated)
            }
        }

        is RoleTypeServiceEnum -> {
            when (anyEnum) {
                RoleTypeServiceEnum.SupportAndControlArea -> getString(R.string.label_role_support_control_area)

                RoleTypeServiceEnum.BuildingConstruction -> getString(R.string.label_role_building_construction)

                RoleTypeServiceEnum.DepartmentCoordinator -> getString(R.string.label_role_department_coordinator)

                RoleTypeServiceEnum.RegionalCoordinator -> getString(R.string.label_role_regional_coordinator)

                RoleTypeServiceEnum.Director -> getString(R.string.label_role_director)

                RoleTypeServiceEnum.FleetManagerEPAL -> getString(R.string.label_role_fleet_manager)

                RoleTypeServiceEnum.Doctor -> getString(R.string.label_role_doctor)

                RoleTypeServiceEnum.Chairman -> getString(R.string.label_role_chairman)

                RoleTypeServiceEnum.FirstLine -> getString(R.string.label_role_first_line)

                RoleTypeServiceEnum.AreaManager -> getString(R.string.label_role_area_manager)

                RoleTypeServiceEnum.Secretariat -> getString(R.string.label_role_secretariat)

                RoleTypeServiceEnum.CASecretariat -> getString(R.string.label_ca_secretariat)

                RoleTypeServiceEnum.SocietySecretary -> getString(R.string.label_role_society_secretary)

                RoleTypeServiceEnum.Supervisor -> getString(R.string.label_role_supervisor)

                RoleTypeServiceEnum.Technical -> getString(R.string.label_role_technical)

                RoleTypeServiceEnum.BoardDirectorsMember -> getString(R.string.label_role_board_directors_member)

                RoleTypeServiceEnum.Worker -> getString(R.string.label_role_worker)
            }
        }

        else -> null
    }
}

/**
 * Plain form for Java callers, named enumTextOf to avoid clashing with the extension's static
 * signature.
 */
@JvmName("enumTextOf")
fun enumText(context: Context, anyEnum: Any): String? = context.enumText(anyEnum)

/**
 * Get role type from its label.
 */
fun Context.getRoleType(department: String?): RoleTypeServiceEnum? {
    // This is the reverse of the role branch of enumText, comparing department against each label
    // in the current locale in order, so the first equal label wins. For example, the text
    // enumText gives for Doctor maps back to Doctor under the same locale. A null department, a
    // label from another locale or text that differs in any way returns null. Each branch calls
    // getString until one matches.
    return when (department) {
        getString(R.string.label_role_support_control_area) -> RoleTypeServiceEnum.SupportAndControlArea

        getString(R.string.label_role_building_construction) -> RoleTypeServiceEnum.BuildingConstruction

        getString(R.string.label_role_department_coordinator) -> RoleTypeServiceEnum.DepartmentCoordinator

        getString(R.string.label_role_regional_coordinator) -> RoleTypeServiceEnum.RegionalCoordinator

        getString(R.string.label_role_director) -> RoleTypeServiceEnum.Director

        getString(R.string.label_role_fleet_manager) -> RoleTypeServiceEnum.FleetManagerEPAL

        getString(R.string.label_role_doctor) -> RoleTypeServiceEnum.Doctor

        getString(R.string.label_role_chairman) -> RoleTypeServiceEnum.Chairman

        getString(R.string.label_role_first_line) -> RoleTypeServiceEnum.FirstLine

        getString(R.string.label_role_area_manager) -> RoleTypeServiceEnum.AreaManager

        getString(R.string.label_role_secretariat) -> RoleTypeServiceEnum.Secretariat

        getString(R.string.label_ca_secretariat) -> RoleTypeServiceEnum.CASecretariat

        getString(R.string.label_role_society_secretary) -> RoleTypeServiceEnum.SocietySecretary

        getString(R.string.label_role_supervisor) -> RoleTypeServiceEnum.Supervisor

        getString(R.string.label_role_technical) -> RoleTypeServiceEnum.Technical

        getString(R.string.label_role_board_directors_member) -> RoleTypeServiceEnum.BoardDirectorsMember

        getString(R.string.label_role_worker) -> RoleTypeServiceEnum.Worker

        else -> {
            null
        }
    }
}

/**
 * Hide Soft Keyboard from a view.
 */
fun Context.hideKeyboardFrom(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken, 0
    )
}

/**
 * Renamed for the JVM because the extension compiles to an identical static
 * hideKeyboardFrom(Context, View).
 */
@JvmName("hideKeyboardFromOf")
fun hideKeyboardFrom(context: Context, view: View) = context.hideKeyboardFrom(view)

/**
 * Animation for toggle a button (from an animation resource).
 */
fun Context.toggleButton(
    animation: Int, view: View, interpolator: FastOutSlowInInterpolator
) {
    // A fresh Animation is loaded on every call, so its settings are not shared between views.
    val anim = AnimationUtils.loadAnimation(this, animation)
    anim.interpolator = interpolator
    // This 200 ms duration overrides any duration set in the animation resource.
    anim.duration = 200L
    // fillAfter keeps the view in the animation's end state, so the button stays toggled instead
    // of snapping back.
    anim.fillAfter = true
    view.startAnimation(anim)
}

/**
 * Plain form for Java, exposed as toggleButtonOf.
 */
@JvmName("toggleButtonOf")
fun toggleButton(context: Context, animation: Int, view: View, interpolator: FastOutSlowInInterpolator) =
    context.toggleButton(animation, view, interpolator)
