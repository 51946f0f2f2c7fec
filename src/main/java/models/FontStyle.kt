package models

/** [app.model.FontStyle] under the name the theme's fragments use. */
typealias FontStyle = app.model.FontStyle
