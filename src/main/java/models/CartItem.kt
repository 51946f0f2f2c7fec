package models

/** [app.model.CartItem] under the name the theme's fragments use. */
typealias CartItem = app.model.CartItem
