package model

/** [app.model.FontStyle] under the name some callers use. */
typealias FontStyle = app.model.FontStyle
