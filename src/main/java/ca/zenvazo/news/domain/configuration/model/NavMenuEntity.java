/*
 * Bundles four lists of NavMenuItemEntity into an immutable object created through its Builder: a
 * nav menu and a right menu for phones, and the same pair for tablets. The private constructor,
 * run by build(), requires each of the four lists and rethrows any IllegalArgumentException from
 * those checks as a DomainEntityException. A NavMenuEntity is therefore only returned once all
 * four lists have passed.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.List;

// Value object representing nav menu
public class NavMenuEntity {
    /**
     * The phone menus are kept apart from the tablet pair below, and neither pair is derived from
     * the other.
     */
    private final List<NavMenuItemEntity> mNavMenuPhone;
    private final List<NavMenuItemEntity> mRightMenuPhone;
    private final List<NavMenuItemEntity> mNavMenuTablet;
    private final List<NavMenuItemEntity> mRightMenuTablet;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters store the lists as given and return the builder for chaining, and nothing is checked
     * until build().
     */
    public static final class Builder {
        private List<NavMenuItemEntity> mNavMenuPhone;
        private List<NavMenuItemEntity> mRightMenuPhone;
        private List<NavMenuItemEntity> mNavMenuTablet;
        private List<NavMenuItemEntity> mRightMenuTablet;

        private Builder() {
        }

        public Builder withNavMenuPhone(List<NavMenuItemEntity> navMenuPhone) {
            mNavMenuPhone = navMenuPhone;
            return this;
        }

        public Builder withRightMenuPhone(List<NavMenuItemEntity> rightMenuPhone) {
            mRightMenuPhone = rightMenuPhone;
            return this;
        }

        public Builder withNavMenuTablet(List<NavMenuItemEntity> navMenuTablet) {
            mNavMenuTablet = navMenuTablet;
            return this;
        }

        public Builder withRightMenuTablet(List<NavMenuItemEntity> rightMenuTablet) {
            mRightMenuTablet = rightMenuTablet;
            return this;
        }

        public NavMenuEntity build() throws DomainEntityException {
            return new NavMenuEntity(this);
        }
    }

    /**
     * Phone and tablet menus are required independently, so supplying only the phone lists still
     * fails at the first tablet check.
     */
    private NavMenuEntity(Builder builder) throws DomainEntityException {
        try {
            mNavMenuPhone = ValueHelper.requireValue(builder.mNavMenuPhone, "Nav Menu Phone cannot be null or empty");
            mRightMenuPhone = ValueHelper.requireValue(builder.mRightMenuPhone,
                    "Right Menu Phone cannot be null or empty");
            mNavMenuTablet = ValueHelper.requireValue(builder.mNavMenuTablet, "Nav Menu Tablet cannot be null or empty");
            mRightMenuTablet = ValueHelper.requireValue(builder.mRightMenuTablet,
                    "Right Menu Tablet cannot be null or empty");
        } catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Prints the four lists through their own toString.
     */
    @Override
    public String toString() {
        return "NavMenuEntity{" +
                "mNavMenuPhone=" + mNavMenuPhone +
                ", mRightMenuPhone=" + mRightMenuPhone +
                ", mNavMenuTablet=" + mNavMenuTablet +
                ", mRightMenuTablet=" + mRightMenuTablet +
                '}';
    }
}
