/*
 * A raw comparator whose comparisonKind picks the element type and the order: 0 sorts
 * PermissionRule objects by descending priority, 1 sorts Doubles in ascending order, 2 sorts Files
 * with oldestEventFileFirst, and any other value sorts Files with latestSessionIdFirst. Elements
 * of another type throw ClassCastException.
 */
package app.permission;

import api.PermissionRule;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int comparisonKind;


    public OrderComparator(int comparisonKind) {
      this.comparisonKind = comparisonKind;
    }

    @Override
    public final int compare(Object a, Object b) {
      final int P1 = 0, P2 = 1, P3 = 2;
      switch (comparisonKind){
          case P1:
              // higher priority first
              PermissionRule ruleA = (PermissionRule) a;
              PermissionRule ruleB = (PermissionRule) b;
              int pa = ruleA.priority();
              int pb = ruleB.priority();
              // Example: priorities 5 and 2 return -1, so 5 sorts first.
              return pa < pb ? 1 : (pa > pb ? -1 : 0);
          case P2:
              return ((Double) a).compareTo((Double) b);
          case P3:
              return CrashlyticsReportPersistence.oldestEventFileFirst((File) a, (File) b);
          default:
           return CrashlyticsReportPersistence.latestSessionIdFirst((File) a, (File) b);
      }

    }
  }
