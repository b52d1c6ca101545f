/*
 * Gives the failover order of one encoding's connections and leaves the input list unchanged.
 * order repeatedly finds the lowest priority still left and moves every connection of that
 * priority into a group. It then empties the group by weighted draws, appending each drawn
 * connection. Randomness comes through the MediaSelectorRandomisation interface, and
 * RandomRandomisation backs it with java.util.Random.
 */
package uk.co.quarator.mediaselector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse.Connection;

/**
 * Orders connections for failover: lower priority numbers first; among connections of the same
 * priority, each next one is drawn at random in proportion to its dpw weight (equal chances when
 * none has a weight).
 */
class Weighting {

    interface MediaSelectorRandomisation {
        /**
         * A number from 0 (inclusive) to bound (exclusive).
         */
        int nextInt(int bound);
    }

    static class RandomRandomisation implements MediaSelectorRandomisation {
        private final Random random = new Random();

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }
    }

    /**
     * E.g. priorities 1, 2, 1 give the two priority-1 connections first, in drawn order, then the
     * priority-2 one.
     */
    static List<Connection> order(List<Connection> connections, MediaSelectorRandomisation randomisation) {
        List<Connection> remaining = new ArrayList<>(connections);
        List<Connection> ordered = new ArrayList<>();
        while (!remaining.isEmpty()) {
            int bestPriority = Integer.MAX_VALUE;
            for (Connection connection : remaining) {
                bestPriority = Math.min(bestPriority, connection.priority);
            }
            List<Connection> group = new ArrayList<>();
            for (Connection connection : remaining) {
                if (connection.priority == bestPriority) {
                    group.add(connection);
                }
            }
            // Connection does not override equals, so removal matches the grouped objects by
            // identity.
            remaining.removeAll(group);
            while (!group.isEmpty()) {
                Connection next = draw(group, randomisation);
                group.remove(next);
                ordered.add(next);
            }
        }
        return ordered;
    }

    private static Connection draw(List<Connection> group, MediaSelectorRandomisation randomisation) {
        int total = 0;
        for (Connection connection : group) {
            // A negative weight counts as 0, so it can never shift the pick.
            total += Math.max(connection.dpw, 0);
        }
        if (total == 0) {
            return group.get(randomisation.nextInt(group.size()));
        }
        // E.g. weights 3, 0, 1 give total 4: picks 0 to 2 choose the first and 3 chooses the
        // third. The zero-weight one comes last, once only zero weights remain.
        int pick = randomisation.nextInt(total);
        for (Connection connection : group) {
            pick -= Math.max(connection.dpw, 0);
            if (pick < 0) {
                return connection;
            }
        }
        // Reached only if nextInt returns total or more, outside its documented range.
        return group.get(group.size() - 1);
    }
}
