/*
 * Three save quality levels, declared from lowest to highest.
 */
package com.project.common.enum_classes

enum class SaveQuality {
    LOW,
    MEDIUM,
    HIGH,
}
