/*
 * The optional features that FeatureFlags.isEnabled can be asked about.
 */
package app.common.weather.config

enum class FeatureKey { PRAY, PRAY_FO, COMPASS, DREAM, USER }
