// Stand-in for Firestore's object mapping: a document's fields to and from a plain class, by reflection on its getters and setters.
package com.google.firebase.firestore

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date

/** The fields of a map or of an object's getters, as stored values. */
@Suppress("UNCHECKED_CAST")
internal fun toFields(data: Any): Map<String, Any?> = toValue(data) as Map<String, Any?>

/** A stored value: numbers widened, lists and maps copied, enums by name, other objects as maps of their getters. */
internal fun toValue(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is Long, is Double -> value
    is Date -> Date(value.time)
    is Float -> value.toDouble()
    is Number -> value.toLong()
    is Enum<*> -> value.name
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to toValue(it.value) }
    is Iterable<*> -> value.mapTo(ArrayList()) { toValue(it) }
    is Array<*> -> value.mapTo(ArrayList()) { toValue(it) }
    else -> value.javaClass.methods
        .filter { !Modifier.isStatic(it.modifiers) && it.parameterTypes.isEmpty() && it.declaringClass != Any::class.java }
        .mapNotNull { method -> getterField(method)?.let { it to toValue(method.invoke(value)) } }
        .toMap(LinkedHashMap())
}

private fun getterField(method: Method): String? = when {
    method.name.startsWith("get") && method.name.length > 3 -> method.name.substring(3).replaceFirstChar { it.lowercase() }
    method.name.startsWith("is") && method.name.length > 2 && method.returnType == Boolean::class.java ->
        method.name.substring(2).replaceFirstChar { it.lowercase() }
    else -> null
}

/** A new instance of the class (no-argument constructor) with each field that has a setter set from the document. */
internal fun <T> toObject(data: Map<String, Any?>, valueType: Class<T>): T {
    val constructor = valueType.getDeclaredConstructor()
    constructor.isAccessible = true
    val instance = constructor.newInstance()
    data.forEach { (field, value) ->
        val setter = valueType.methods.firstOrNull {
            it.name == "set" + field.replaceFirstChar { c -> c.uppercase() } && it.parameterTypes.size == 1
        } ?: return@forEach
        setter.invoke(instance, fromValue(value, setter.genericParameterTypes[0]))
    }
    return instance
}

@Suppress("UNCHECKED_CAST")
private fun fromValue(value: Any?, type: Type): Any? {
    val rawType = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: return value
    return when {
        value == null -> null
        rawType == Int::class.java || rawType == Int::class.javaObjectType -> (value as Number).toInt()
        rawType == Long::class.java || rawType == Long::class.javaObjectType -> (value as Number).toLong()
        rawType == Double::class.java || rawType == Double::class.javaObjectType -> (value as Number).toDouble()
        rawType == Float::class.java || rawType == Float::class.javaObjectType -> (value as Number).toFloat()
        rawType.isEnum -> rawType.enumConstants.first { (it as Enum<*>).name == value }
        value is Map<*, *> && !Map::class.java.isAssignableFrom(rawType) && rawType != Any::class.java ->
            toObject(value as Map<String, Any?>, rawType)
        else -> value
    }
}
