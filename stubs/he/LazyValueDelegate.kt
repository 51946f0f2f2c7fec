// Stands in for kotlin-reflect's getValue on its lazy values
// (kotlin.reflect.jvm.internal.impl.storage.getValue), which Kotlin code cannot call there because
// the library keeps no Kotlin metadata: lets a storage manager's lazy value back a property.
package he

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

operator fun <T : Any> NotNullLazyValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
