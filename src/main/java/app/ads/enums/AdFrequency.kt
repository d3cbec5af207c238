package app.ads.enums

/**
 * How often a custom ad may be shown; stored in the database as the lower-case name.
 */
enum class AdFrequency { ALWAYS, NONE, ONCE, DAILY, EACH, ONCE_AFTER }
