package com.velberio.supplementler.menu.product

/** The collapsible sections of the product detail screen. */
enum class TabType { PositiveNegative, Suggestion, Ingredients, Description, DoesNotInclude }
