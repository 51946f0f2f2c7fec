/*
 * Answers member lookups for one enum class from two lists of descriptors built by
 * DescriptorFactory, one of functions and one of properties. Both lists are created through the
 * storage manager on the first access that needs them and reused afterwards. Each lookup filters
 * them by name, and no classifiers are ever contributed.
 */
package scope

import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import he.getValue
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeImpl

/**
 * Member scope that holds the synthetic members of an enum class: the valueOf and values
 * functions and, when requested, the entries property.
 */
internal class SyntheticEnumMemberScope(
    storageManager: StorageManager,
    private val containingClass: ClassDescriptor,
    private val includeEnumEntries: Boolean
) : MemberScopeImpl() {
    /**
     * Two entries, valueOf first and then values, both built for containingClass.
     */
    private val functions: List<SimpleFunctionDescriptor> by storageManager.createLazyValue {
        listOf(DescriptorFactory.createEnumValueOfMethod(containingClass), DescriptorFactory.createEnumValuesMethod(containingClass))
    }

    private val properties: List<PropertyDescriptor> by storageManager.createLazyValue {
        // The entries property is only contributed when it was asked for
        if (includeEnumEntries) listOfNotNull(DescriptorFactory.createEnumEntriesProperty(containingClass)) else emptyList()
    }

    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        return null
    }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
        // Matches are collected into a new SmartList, so an unknown name gives an empty
        // collection.
        return properties.filterTo(SmartList<PropertyDescriptor>()) { it.name == name }
    }

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        // Example: the name values returns only the values function, and any other name, such as
        // ordinal, returns nothing.
        return functions.filterTo(SmartList<SimpleFunctionDescriptor>()) { it.name == name }
    }

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> {
        // Both filters are ignored, so every synthetic member is returned for any kind or name.
        return functions + properties
    }
}
