/*
 * Holds integer constants 1 through 22, each named by its own value. Their declaration order
 * carries no meaning.
 */
package app.ime.guide

object GuideTypes {
    const val TYPE_1 = 1
    const val TYPE_13 = 13
    const val TYPE_4 = 4
    const val TYPE_9 = 9
    const val TYPE_3 = 3
    const val TYPE_21 = 21
    const val TYPE_2 = 2
    const val TYPE_6 = 6
    const val TYPE_16 = 16
    const val TYPE_17 = 17
    const val TYPE_11 = 11
    const val TYPE_5 = 5
    const val TYPE_18 = 18
    const val TYPE_20 = 20
    const val TYPE_19 = 19
    const val TYPE_12 = 12
    const val TYPE_7 = 7
    const val TYPE_8 = 8
    const val TYPE_15 = 15
    const val TYPE_22 = 22
    const val TYPE_14 = 14
    const val TYPE_10 = 10
}
