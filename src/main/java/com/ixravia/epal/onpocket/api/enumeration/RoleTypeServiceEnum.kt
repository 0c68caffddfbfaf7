/*
 * Enumerates role types, each constant holding a string value that toString returns and valueOfKey
 * maps back to the constant.
 */
package com.ixravia.epal.onpocket.api.enumeration

import com.ixravia.appbase.base.EnumValueBase

enum class RoleTypeServiceEnum(val value: String) : EnumValueBase {
    SupportAndControlArea("SupportAndControlArea"),
    BuildingConstruction("BuildingConstruction"),
    DepartmentCoordinator("DepartmentCoordinator"),
    RegionalCoordinator("RegionalCoordinator"),
    Director("Director"),
    FleetManagerEPAL("FleetManagerEPAL"),
    Doctor("Doctor"),
    Chairman("Chairman"),
    FirstLine("FirstLine"),
    AreaManager("AreaManager"),
    Secretariat("Secretariat"),
    CASecretariat("CASecretariat"),
    SocietySecretary("SocietySecretary"),
    Supervisor("Supervisor"),
    Technical("Technical"),
    BoardDirectorsMember("BoardDirectorsMember"),
    Worker("Worker");


    /**
     * Returns the stored value, which here matches each constant's name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Case-sensitive linear search: "worker" matches nothing and yields null, and a match
         * comes back typed as EnumValueBase.
         */
        fun valueOfKey(value: String): EnumValueBase? {
            return RoleTypeServiceEnum.values().find { it.value == value }
        }
    }
}
