/*
 * Checks that SyntheticEnumMemberScope, built over the descriptor of a real Kotlin enum,
 * contributes the synthetic valueOf and values functions, and adds the entries property only when
 * its third constructor argument is true.
 */
package scope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.DeprecationLevel;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyntheticEnumMemberScopeTest {
    /**
     * The descriptor comes from kotlin-reflect: the KClass of DeprecationLevel is cast to
     * KClassImpl to reach its ClassDescriptor, so the scope works on a real enum class.
     */
    private final ClassDescriptor enumClass =
            ((KClassImpl<?>) JvmClassMappingKt.getKotlinClass(DeprecationLevel.class)).getDescriptor();

    /**
     * Names of every contributed member, in the scope's own order, with no descriptor kind
     * filtered out and every name accepted.
     */
    private static List<String> names(SyntheticEnumMemberScope scope) {
        return scope.getContributedDescriptors(DescriptorKindFilter.ALL, name -> true).stream()
                .map(member -> member.getName().asString()).collect(Collectors.toList());
    }

    @Test
    public void contributesValueOfAndValuesAndEntriesOnlyWhenAsked() {
        SyntheticEnumMemberScope withoutEntries =
                new SyntheticEnumMemberScope(LockBasedStorageManager.NO_LOCKS, enumClass, false);
        SyntheticEnumMemberScope withEntries =
                new SyntheticEnumMemberScope(LockBasedStorageManager.NO_LOCKS, enumClass, true);
        Name entries = Name.identifier("entries");

        // The lists compare in order, so the scope must give valueOf before values, and entries
        // after both.
        assertEquals(List.of("valueOf", "values"), names(withoutEntries));
        assertEquals(1, withoutEntries.getContributedFunctions(Name.identifier("values"), NoLookupLocation.FROM_TEST).size());
        assertTrue(withoutEntries.getContributedVariables(entries, NoLookupLocation.FROM_TEST).isEmpty());
        assertEquals(List.of("valueOf", "values", "entries"), names(withEntries));
        assertEquals(1, withEntries.getContributedVariables(entries, NoLookupLocation.FROM_TEST).size());
    }
}
